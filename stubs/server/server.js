// Backend stand-in for the app's server (Node.js 20, no npm packages).
// The app reaches it as an HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so requests carry
// absolute URLs; every host (service.example, server.example, sy.scanapp.example, qr.scanapp.example) is
// served by path. State lives in memory, seeded from seed.json. Start: node stubs/server/server.js [PORT]
'use strict';
const http = require('http'), fs = require('fs'), path = require('path'), crypto = require('crypto');

const DIR = __dirname;
const PORT = +(process.argv[2] || process.env.PORT || 18080);
const KEY = fs.readFileSync(path.join(DIR, 'private.pem'), 'utf8');
const AES_KEY = Buffer.from('cydalorScanKey16'), AES_IV = Buffer.from('cydalorScanIv016');
const PAGE = 10;
const db = JSON.parse(fs.readFileSync(path.join(DIR, 'seed.json'), 'utf8'));
db.codes = {};      // mobile -> last SMS code
db.logs = [];       // scan logs
db.goodsLib = {};   // uploaded goods by bar code
db.files = {};      // uploaded files by path
const TYPES = {'.png': 'image/png', '.gif': 'image/gif', '.jpg': 'image/jpeg', '.html': 'text/html; charset=utf-8'};

// ---- protocol helpers ----
const aesEnc = s => { const c = crypto.createCipheriv('aes-128-cbc', AES_KEY, AES_IV); return Buffer.concat([c.update(s, 'utf8'), c.final()]).toString('base64'); };
const aesDec = s => { const c = crypto.createDecipheriv('aes-128-cbc', AES_KEY, AES_IV); return Buffer.concat([c.update(Buffer.from(s, 'base64')), c.final()]).toString('utf8'); };
// tokens go out private-encrypted (PKCS#1 v1.5 type 1); tokens come in public-encrypted with OAEP (SHA-1)
const rsaOut = raw => crypto.privateEncrypt(KEY, Buffer.from(raw)).toString('base64');
const rsaIn = enc => crypto.privateDecrypt({key: KEY, padding: crypto.constants.RSA_PKCS1_OAEP_PADDING, oaepHash: 'sha1'}, Buffer.from(enc, 'base64')).toString();
// the app URL-encodes some values itself before Retrofit encodes them again; Base64 text never holds '%'
const undo = v => (v && /%[0-9a-f]{2}/i.test(v) ? decodeURIComponent(v) : v);
function byToken(enc) {
  try { const raw = rsaIn(undo(enc)); return db.users.find(u => u.token && u.token === raw); } catch (e) { return undefined; }
}
const ok = (data, msg) => ({code: 200, msg: msg || '成功', data: data === undefined ? null : data});
const fail = (code, msg) => ({code, msg, data: null});
const BAD_TOKEN = fail(421, '登录已失效，请重新登录');
const two = n => String(n).padStart(2, '0');
function now(withSeconds) {
  const d = new Date();
  const s = `${d.getFullYear()}-${two(d.getMonth() + 1)}-${two(d.getDate())} ${two(d.getHours())}:${two(d.getMinutes())}`;
  return withSeconds ? s + ':' + two(d.getSeconds()) : s;
}
const page = (list, n) => { const p = Math.max(1, parseInt(n, 10) || 1); return list.slice((p - 1) * PAGE, p * PAGE); };
const nextId = list => list.reduce((m, x) => Math.max(m, x.id), 0) + 1;
const user = uid => db.users.find(u => u.uid === +uid);
const rec = id => db.recommends.find(r => r.id === +id);
const good = code => db.goods.find(g => g.code === code);

function userJson(u) {
  return {uid: u.uid, username: u.username, avatar: u.avatar, sex: u.sex, person_sign: u.person_sign,
    mobile: u.mobile, token: rsaOut(u.token)};
}
function login(u) {
  if (!u.token) u.token = crypto.randomBytes(16).toString('hex');
  return ok(userJson(u), '登录成功');
}
const approved = bid => db.comments.filter(c => c.bid === +bid && c.status === 1);
const likeCount = bid => db.likes.filter(l => l[1] === +bid).length;
const links = r => r.links.map(l => ({links: l}));
function recJson(r) {
  const a = user(r.uid);
  return {id: r.id, itemType: r.itemType, username: a.username, avatar: a.avatar, content: r.content, cdate: r.cdate,
    conmentsNum: approved(r.id).length, likes: likeCount(r.id), islike: 0, thumb_pic: r.thumb_pic, links: links(r)};
}
function checkCode(mobile, code) {
  if (!mobile || !code || db.codes[mobile] !== code) return false;
  delete db.codes[mobile];
  return true;
}
function traceJson(t) {
  const g = good(t.code);
  return {id: t.id, code: t.code, name: g.name, picture: g.picture, time: t.time};
}
const html = (title, body) => ({html: `<!DOCTYPE html><html><head><meta charset="utf-8"><title>${title}</title></head>` +
  `<body><h1>${title}</h1>${body}</body></html>`});

// ---- endpoints: 'METHOD /path' -> handler(params, match) ----
const routes = {
  'GET /api/veriCodes'(p) {
    if (!/^1\d{10}$/.test(p.mobile || '')) return fail(400, '手机号不正确');
    const code = String(crypto.randomInt(0, 1000000)).padStart(6, '0');
    db.codes[p.mobile] = code;
    return ok({code, mobile: p.mobile}, '验证码已发送');
  },
  // type 1: mobile + vericode; type 2/3: wxuid/qquid, is_bind=1 binds the id to the mobile (code checked)
  'POST /api/login'(p) {
    const idKey = {2: 'wxuid', 3: 'qquid'}[p.type];
    if (idKey && p.is_bind !== '1') {
      const u = p[idKey] && db.users.find(x => x[idKey] === p[idKey]);
      return u ? login(u) : fail(202, '未绑定手机号');
    }
    if (!checkCode(p.mobile, p.vericode)) return fail(400, '验证码错误');
    let u = db.users.find(x => String(x.mobile) === p.mobile);
    if (!u) {
      u = {uid: db.users.reduce((m, x) => Math.max(m, x.uid), 0) + 1, username: '用户' + p.mobile.slice(-4),
        avatar: '/static/grey.png', sex: 1, person_sign: '', mobile: +p.mobile};
      db.users.push(u);
    }
    if (idKey) {
      u[idKey] = p[idKey];
      if (p.name) u.username = p.name;
      if (p.iconurl) u.avatar = p.iconurl;
      if (p.gender) u.sex = /^(女|f|0)/i.test(p.gender) ? 0 : 1;
    }
    return login(u);
  },
  'POST /api/logout'(p) {
    const u = user(p.uid);
    if (!u) return fail(400, '用户不存在');
    delete u.token;
    return ok('退出成功', '退出成功');
  },
  'POST /api/users/:uid'(p, m) {
    const u = byToken(p.token);
    if (!u || u.uid !== +m[1]) return BAD_TOKEN;
    if (p.username !== undefined) u.username = p.username;
    if (p.sex !== undefined) u.sex = +p.sex;
    if (p.person_sign !== undefined) u.person_sign = p.person_sign;
    if (p.files.avatar) {
      const f = `/uploads/avatar_${u.uid}_${Date.now()}${path.extname(p.files.avatar.name) || '.jpg'}`;
      db.files[f] = p.files.avatar.data;
      u.avatar = f;
    }
    return ok(userJson(u), '修改成功');
  },
  'POST /api/modifyMobile'(p) {
    const u = byToken(p.token);
    if (!u) return BAD_TOKEN;
    if (String(u.mobile) !== p.mobile) return fail(400, '原手机号不正确');
    if (!checkCode(p.newMobile, p.vericode)) return fail(400, '验证码错误');
    u.mobile = +p.newMobile;
    return ok(null, '手机号已修改');
  },
  'GET /api/getconfig': p => ok(db.configs[p.phone_models] || db.configs.default),
  'POST /api/scanlogs'(p) {
    delete p.files;
    db.logs.push(Object.assign({time: now(true)}, p));
    return ok(String(db.logs.length), '上传成功');
  },
  'GET /api/get_article': () => ok(db.articles.map(a => ({id: a.id, img: a.img, title: a.title, reading: a.reading,
    addtime: a.addtime, url: 'http://sy.scanapp.example/show/article?id=' + a.id}))),
  'GET /api/goodsRecommend': p => ok(page(db.recommends, p.pagenum).map(recJson)),
  'GET /api/goodsconments'(p) {
    const r = rec(p.id);
    if (!r) return fail(404, '内容不存在');
    const c = recJson(r);
    return ok({id: r.id, title: r.title, content: r.content, username: c.username, avatar: c.avatar, cdate: r.cdate,
      share_link: '/show/recommend?id=' + r.id, likes: c.likes, islike: 0, links: c.links,
      conments: page(approved(r.id), p.pagenum).map(x => {
        const a = user(x.uid);
        return {username: a.username, avatar: a.avatar, cdate: x.cdate, content: x.content};
      })});
  },
  // new comments wait for review (status 0)
  'POST /api/goodsconments'(p) {
    const u = byToken(p.token);
    if (!u) return BAD_TOKEN;
    if (!rec(p.bid)) return fail(404, '内容不存在');
    if (!p.content) return fail(400, '评论内容为空');
    const c = {id: nextId(db.comments), bid: +p.bid, uid: u.uid, content: p.content, cdate: now(), status: 0};
    db.comments.push(c);
    return ok(String(c.id), '评论成功，等待审核');
  },
  'POST /api/likegoods'(p) {
    const u = byToken(p.token);
    if (!u) return BAD_TOKEN;
    if (!rec(p.bid)) return fail(404, '内容不存在');
    db.likes = db.likes.filter(l => !(l[0] === u.uid && l[1] === +p.bid));
    if (p.type === '1') db.likes.push([u.uid, +p.bid]);
    return ok(String(likeCount(p.bid)), p.type === '1' ? '点赞成功' : '已取消点赞');
  },
  'GET /api/mylikes'(p) {
    const u = byToken(p.token);
    if (!u) return BAD_TOKEN;
    const mine = db.likes.filter(l => l[0] === u.uid).reverse().map(l => recJson(rec(l[1])));
    return ok(page(mine, p.pagenum).map(r => ({bid: r.id, content: r.content, username: r.username, avatar: r.avatar,
      cdate: r.cdate, thumb_pic: r.thumb_pic})));
  },
  'GET /api/myconments'(p) {
    const u = byToken(p.token);
    if (!u) return BAD_TOKEN;
    const mine = db.comments.filter(c => c.uid === u.uid).reverse();
    return ok(page(mine, p.pagenum).map(c => ({id: c.id, bid: c.bid, content: c.content, username: u.username,
      avatar: u.avatar, cdate: c.cdate, thumb_pic: rec(c.bid).thumb_pic, status: c.status})));
  },
  'GET /api/supportlist': () => ok({phones: db.phones}),
  'GET /api/getmonth'(p) {
    const pre = `${p.year}-${two(p.month)}-`;
    const days = db.traces.filter(t => t.uid === +p.uid && t.time.startsWith(pre)).map(t => +t.time.substr(8, 2));
    return ok({year: +p.year, month: +p.month, days: [...new Set(days)].sort((a, b) => a - b)});
  },
  'GET /api/getsourcegoods'(p) {
    const pre = `${p.year}-${two(p.month)}-${two(p.day)} `;
    return ok(db.traces.filter(t => t.uid === +p.uid && t.time.startsWith(pre)).map(traceJson));
  },
  'GET /api/getdetail'(p) {
    const t = db.traces.find(x => x.id === +p.gid);
    if (!t) return fail(404, '商品不存在');
    return ok(Object.assign({}, good(t.code), traceJson(t)));
  },
  'GET /api/versions/:id'(p, m) {
    const v = db.versions[m[1]];
    return v ? ok(v) : fail(404, '版本不存在');
  },
  // xmm: AES(JSON{token: RSA-OAEP(raw token), shop_id})
  'GET /api/shopMembers'(p) {
    let q;
    try { q = JSON.parse(aesDec(undo(p.xmm))); } catch (e) { return fail(400, '参数错误'); }
    if (!byToken(q.token)) return BAD_TOKEN;
    return ok(db.members.filter(x => x.shop_id === String(q.shop_id)));
  },
  // xmm: AES(JSON{token, goods: [UploadGoodsInfoBean...]})
  'POST /api/goodsLib'(p) {
    let q;
    try { q = JSON.parse(aesDec(undo(p.xmm))); } catch (e) { return fail(400, '参数错误'); }
    (q.goods || []).forEach(g => { db.goodsLib[g.bar_code] = g; });
    return ok(String((q.goods || []).length), '上传成功');
  },
  'GET /show/article'(p) {
    const a = db.articles.find(x => x.id === +p.id) || db.pages.find(x => x.id === +p.id);
    if (!a) return {status: 404, ...html('文章不存在', '')};
    if (a.reading !== undefined) a.reading++;
    return html(a.title, `<p>${a.addtime || ''}</p>${a.img ? `<img src="${a.img}">` : ''}<p>${a.body}</p>`);
  },
  'GET /show/recommend'(p) {
    const r = rec(p.id);
    if (!r) return {status: 404, ...html('内容不存在', '')};
    return html(r.title, `<p>${r.content}</p>` + r.links.map(l => `<p><a href="${l}">${l}</a></p>`).join(''));
  },
  // goods trace page: the QR text is http://qr.scanapp.example/trace/<code>; the app adds ?uid=&token=
  'GET /trace/:code'(p, m) {
    const g = good(m[1]);
    if (!g) return {status: 404, ...html('未找到该商品', '<p>该二维码不是本平台的商品码</p>')};
    if (user(p.uid)) db.traces.push({id: nextId(db.traces), uid: +p.uid, code: g.code, time: now(true)});
    return html('正品溯源', `<h2>${g.name}</h2><img src="${g.picture}"><p>品牌：${g.brand}</p><p>规格：${g.spec}</p>` +
      `<p>产地：${g.origin}</p><p>${g.info}</p>`);
  },
};
const dynamic = Object.keys(routes).filter(k => k.includes('/:')).map(k =>
  [k, new RegExp('^' + k.replace(/:\w+/g, '([^/]+)') + '$')]);

// ---- request parsing ----
function multipart(buf, type) {
  const b = Buffer.from('--' + /boundary="?([^";]+)"?/.exec(type)[1]);
  const out = {files: {}};
  let i = buf.indexOf(b);
  while (i >= 0) {
    const next = buf.indexOf(b, i + b.length);
    if (next < 0) break;
    const part = buf.subarray(i + b.length + 2, next - 2), he = part.indexOf('\r\n\r\n');
    if (he >= 0) {
      const head = part.subarray(0, he).toString(), data = part.subarray(he + 4);
      const name = /[; ]name="([^"]*)"/.exec(head)[1], file = /filename="([^"]*)"/.exec(head);
      if (file) out.files[name] = {name: file[1], data}; else out[name] = data.toString();
    }
    i = next;
  }
  return out;
}
function params(url, type, body) {
  const p = Object.fromEntries(url.searchParams);
  p.files = {};
  if (!body.length) return p;
  if (type.startsWith('multipart/form-data')) return Object.assign(p, multipart(body, type));
  if (type.startsWith('application/x-www-form-urlencoded')) return Object.assign(p, Object.fromEntries(new URLSearchParams(body.toString())));
  if (type.startsWith('application/json')) return Object.assign(p, JSON.parse(body.toString()));
  return p;
}
function staticFile(pathname) {
  if (db.files[pathname]) return db.files[pathname];
  if (!pathname.startsWith('/static/')) return null;
  const f = path.join(DIR, 'static', path.basename(pathname));
  return fs.existsSync(f) ? fs.readFileSync(f) : null;
}

http.createServer((req, res) => {
  const chunks = [];
  req.on('data', c => chunks.push(c));
  req.on('end', () => {
    const url = new URL(req.url, 'http://' + req.headers.host);
    const pathname = url.pathname.replace(/\/{2,}/g, '/');
    let status = 200, type = 'application/json; charset=utf-8', out;
    try {
      const key = req.method + ' ' + pathname;
      let handler = routes[key], m = null;
      for (const [k, re] of dynamic) if (!handler && (m = re.exec(key))) handler = routes[k];
      const file = req.method === 'GET' && !handler && staticFile(pathname);
      if (handler) {
        const p = params(url, req.headers['content-type'] || '', Buffer.concat(chunks));
        const r = handler(p, m);
        if (r.html !== undefined) {
          status = r.status || 200; type = TYPES['.html']; out = r.html;
        } else if (p.xmm !== undefined) {
          type = 'text/plain; charset=utf-8'; out = aesEnc(JSON.stringify(r));
        } else out = JSON.stringify(r);
      } else if (file) {
        type = TYPES[path.extname(pathname)] || 'application/octet-stream'; out = file;
      } else {
        status = 404; out = JSON.stringify(fail(404, 'not found'));
      }
    } catch (e) {
      status = 500; out = JSON.stringify(fail(500, String(e.message)));
    }
    console.log(`${req.method} ${url.host}${url.pathname}${url.search} -> ${status}`);
    res.writeHead(status, {'Content-Type': type, 'Content-Length': Buffer.byteLength(out)});
    res.end(out);
  });
}).listen(PORT, '127.0.0.1', () => console.log(`backend stand-in listening on 127.0.0.1:${PORT}`));
